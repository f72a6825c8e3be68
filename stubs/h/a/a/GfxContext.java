// Stand-in for the game client's low-level drawing context: the Android canvas of the frame.
package h.a.a;

import android.graphics.Canvas;

public class GfxContext {
    public Canvas canvas;
}
