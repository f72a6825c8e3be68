// Stand-in for the game client's MainActivity: the Android activity that holds the game view.
// The view draws the game's frame, then calls the mod's drawing hooks, and hands touches to the
// mod as the game would. What the game would show is printed as one line and kept in `shown`.
package com.blue.dragonball;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import java.util.ArrayList;
import java.util.List;

import core.Clock;
import game.MenuScreen;
import gfx.Graphics;
import h.a.a.GfxContext;
import plugin.mGraphics;
import weldadex.Main;

public class MainActivity extends Activity {
    public static MainActivity instance;
    public static MainActivity h;
    public static View gameView;
    public static View d;
    public static final List<String> shown = new ArrayList<>();

    public static void show(String line) {
        synchronized (shown) {
            shown.add(line);
        }
    }

    public static List<String> drainShown() {
        synchronized (shown) {
            List<String> lines = new ArrayList<>(shown);
            shown.clear();
            return lines;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        instance = h = this;
        gameView = d = new GameView(this);
        setContentView(gameView);
        Clock.panel = Clock.activeMenu = Clock.menuScreen = Clock.primaryMenu = new MenuScreen();
    }

    /** The game's view: the game paints its frame, then the mod paints over it. */
    public static class GameView extends View {
        private static final GfxContext context = new GfxContext();

        public GameView(Context c) {
            super(c);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int zoom = mGraphics.zoomLevel();
            Clock.width = getWidth() / zoom;
            Clock.height = getHeight() / zoom;
            context.canvas = canvas;
            int saved = canvas.save();
            canvas.scale(zoom, zoom);
            Graphics g = new Graphics(context);
            Clock.gI().paint(g);
            Main.gI().paint(context);
            Main.HubMenuPaint(g);
            canvas.restoreToCount(saved);
            Main.gI().onDraw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            int zoom = mGraphics.zoomLevel();
            int x = (int) e.getX() / zoom;
            int y = (int) e.getY() / zoom;
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    Main.gI().onPointerPressed(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    Main.gI().onPointerDragged(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                    Main.gI().onPointerReleased(x, y);
                    break;
                default:
                    return false;
            }
            invalidate();
            return true;
        }
    }
    /** The rows of the special panel: their keys, labels and values. */
    public static String[] optionKeys = {"autoFire", "autoPick", "autoClick"};
    public static String[] optionLabels = {"auto fire", "auto pick", "auto click"};
    public static String[] optionValues = {"on", "off", "off"};
    public static void onSpecialPanel() {
        show("game: special panel");
    }
    public static void runOption(String key) {
        show("game: run option " + key);
    }
}
