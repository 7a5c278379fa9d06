/*
 * Runs one queued step chosen by the type code: 0 stores a provider into an OptionalProvider and
 * passes it to the handler taken from it, and any other code adds a provider, or its value, to a
 * LazySet. Each branch edits its target inside a lock on that target.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class b implements Runnable {
  public final int i;
  public final Provider k;
  public final Provider j;

  public b(Provider target, Provider provider, int type) {
    this.i = type;
    this.k = target;
    this.j = provider;
  }

  @Override
  public final void run() {
    switch (i) {
      case 0:
        OptionalProvider optionalProvider = (OptionalProvider) this.k;
        Provider provider = this.j;
        Deferred.DeferredHandler handler;
        if (optionalProvider.b == OptionalProvider.d) {
          synchronized (optionalProvider) {
            handler = optionalProvider.a;
            optionalProvider.a = null;
            optionalProvider.b = provider;
          }
          // Called outside the lock, after field a was cleared and b set to the provider.
          handler.e(provider);
          return;
        }
        throw new IllegalStateException("provide() can be called only once.");
      default:
        LazySet lazySet = (LazySet) this.k;
        Provider provider1 = this.j;
        synchronized (lazySet) {
          if (lazySet.b == null) {
            lazySet.a.add(provider1);
          } else {
            lazySet.b.add(provider1.get());
          }
          return;
        }
    }
  }
}
