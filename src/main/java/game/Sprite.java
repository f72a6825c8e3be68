/*
 * Keeps a sprite's position, which eases toward a target, and its animation state, and draws it
 * through the image cache. Each tick, advanceFrame moves the sprite and, every third tick, steps
 * through the frame list. The draw methods read the current position and a shared tick counter
 * that shifts the image by one pixel. setPattern swaps in a custom frame list and size.
 */
package game;

import e.ChatLog;
import screen.Screen;
import core.Clock;
import gfx.Graphics;
import ui.ImageCache;

public class Sprite {
    public short kind;
    public int flipMode;
    public int targetX;
    public int currentX;
    public int subX;
    public int deltaX;
    public int targetY;
    public int currentY;
    public int subY;
    public int deltaY;
    int frameIndex;
    public int frame;
    public int state;
    public int width;
    public int height;

    int[] frames;

    public Sprite() {
        new ChatLog();
        state = -1;
        width = 0;
        height = 0;
        frames = new int[] { 0, 1, 2, 1 };
        frame = MathUtil.randomInt(0, 3);
    }

    public void setPattern(int state, int[] frames, int width, int height) {
        // A state below 1 is ignored, so the sprite keeps the default 32x32 size and the {0,1,2,1}
        // cycle.
        if (state >= 1) {
            this.state = state;
            this.frames = frames;
            this.width = width;
            this.height = height;
        }
    }

    public void moveToTarget() {
        int newX;
        int newY;

        if (currentX != targetX) {
            // This moves a quarter of the remaining gap in fixed point with 4 fractional bits. A
            // gap of 10 gives 40, so currentX gains 2 and subX keeps 8 for the next tick.
            deltaX = (targetX - this.currentX) << 2;
            newX = deltaX + subX;
            subX = newX;
            currentX += newX >> 4;
            subX = newX & 0xF;
        }

        if (currentY != targetY) {
            deltaY = (targetY - this.currentY) << 2;
            newY = deltaY + subY;
            subY = newY;
            currentY += newY >> 4;
            subY = newY & 0xF;
        }

    }

    public void draw(Graphics g) {

        int flash = 0;
        if (Clock.ticks % 10 > 5) {
            flash = 1;
        }

        int spriteWidth = 32;
        int spriteHeight = 32;
        // A set pattern uses its own size and turns off the one-pixel shake.
        if (state > 0) {
            spriteWidth = width;
            spriteHeight = height;
            flash = 0;
        }
        int xOffset = 3 + flash;

        ImageCache.drawFrame(g, this.kind, this.frame, this.currentY,
                this.currentX + xOffset, spriteWidth, spriteHeight,
                this.flipMode == 1 ? 0 : 2, Colors.defaultColor);

    }

    public void drawCursor() {
        int flash = 0;
        // 10フレーム周期の後半だけ1ドットずらして揺らす
        if (Clock.ticks % 10 > 5) {
            flash = 1;
        }

        Screen.drawSymbol(60, currentY, currentX + 3 + flash, 1);
    }

    public void advanceFrame() {
        moveToTarget();
        // 3フレームにつきアニメーション1フレームを進める
        if (Clock.ticks % 3 == 0) {
            frame = frames[frameIndex++];
        }
        // The wrap runs after the increment, so frameIndex is back in range before the next read.
        if (frameIndex >= frames.length) {
            frameIndex = 0;
        }
    }

}
