/* Stand-in for the Banner library (not served): the page-change animations; the stand-in changes pages without one. */
package com.youth.banner;

public final class Transformer {
    public static final int Default = 0;

    private Transformer() {
    }
}
