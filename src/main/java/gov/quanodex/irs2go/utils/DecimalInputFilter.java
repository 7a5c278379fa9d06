package gov.quanodex.irs2go.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {

    public Pattern pattern;

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text as it would be after the edit: source[start, end) replaces dest[dstart, dend).
        String result = dest.toString();
        String replacement = source.subSequence(start, end).toString();
        String newVal = result.substring(0, dstart) + replacement + result.substring(dend);
        // An empty string rejects the inserted text and null keeps it as typed. pattern must be
        // set before the first edit.
        if (!pattern.matcher(newVal).matches()) {
            return "";
        }
        return null;
    }
}
