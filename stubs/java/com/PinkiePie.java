// Stand-in (not served): a no-op where the app's ad show and load calls were.
package com;

public class PinkiePie {
    public static void DianePie() {
    }
}
