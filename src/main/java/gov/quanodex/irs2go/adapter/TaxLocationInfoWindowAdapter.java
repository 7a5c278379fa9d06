/*
 * Declares one public LayoutInflater field and no methods.
 */
package gov.quanodex.irs2go.adapter;

import android.view.LayoutInflater;

public class TaxLocationInfoWindowAdapter {
    public LayoutInflater inflater;
}
