/*
 * A text span that draws and measures its text with a given Typeface, faking bold or italic when
 * the paint's current style asks for them but the new typeface lacks them. Both callbacks run the
 * same helper, so measured width and drawn text agree.
 */
package gov.quanodex.activity.payments;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {

	  private final Typeface typeface;

	  /**
	   * Constructor
	   * @param family the font family for this typeface.
       *                 Examples include "monospace", "sans serif", and "serif".
	   * @param type the typeface to apply to the text.
       */
	  public CustomTypefaceSpan(String family, Typeface type) {
	    super(family);
	    typeface = type;
	  }

	  @Override
	  public void updateDrawState(TextPaint textPaint) {
	    applyTypefaceStyle (textPaint, typeface);
	  }

	  @Override
	  public void updateMeasureState(TextPaint paint) {
	    applyTypefaceStyle (paint, typeface);
	  }

	  private static void applyTypefaceStyle(Paint paint, Typeface typeface) {
	    
	    int oldStyle;
	   
	    Typeface oldTypeface = paint.getTypeface();
	    if (oldTypeface == null) {
	      oldStyle = 0;
	    } else {
	      oldStyle = oldTypeface.getStyle();
	    }

	    // Keeps only the style bits the old typeface had and the new one lacks. For example, an
	    // old BOLD_ITALIC (3) and a new ITALIC (2) leave BOLD (1), so only fake bold is turned on.
	    int fakeStyle = oldStyle & ~typeface.getStyle();
	    if ((fakeStyle & Typeface.BOLD) != 0) {
	      paint.setFakeBoldText (true);
	    }

	    if ((fakeStyle & Typeface.ITALIC) != 0) {
	      paint.setTextSkewX (-0.25f);
	    }

	    paint.setTypeface (typeface);

	  }
	}
