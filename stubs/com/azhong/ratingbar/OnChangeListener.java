/* Stand-in for the azhong RatingBar library (not served): told the new star count when the user changes it. */
package com.azhong.ratingbar;

public interface OnChangeListener {
    void onChange(int star);
}
