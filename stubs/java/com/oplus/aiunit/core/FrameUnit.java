// Stand-in for the AI host's frame unit: one image frame of a FramePackage.
package com.oplus.aiunit.core;

import android.graphics.Bitmap;

public class FrameUnit {
    private final Bitmap bitmap;

    public FrameUnit(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** A copy, since the plug-in recycles what it gets. */
    public Bitmap createBitmap() {
        return bitmap.copy(bitmap.getConfig(), false);
    }
}
