package game;

import core.Clock;
import gfx.Graphics;
import model.ChatState;
import model.Label;
import screen.Screen;
import ui.Font;
import util.GameFlags;

public class DialogBox extends Screen {

	public String[] lines;
	public boolean hasIcon;
	int height;

	private int margin = 35;

	public DialogBox() {
		final int w = Clock.width;

		if (w <= 176)
			margin = 10;

		if (w > 320)
			margin = 80;
	}

	@Override
	public void paint(final Graphics g) {
		g.setClip(0, 0, Clock.width, Clock.height);
		if (GameFlags.hideDialogs) {
			return;
		}
		final int y = Clock.height - height - 38;
		Clock.boxPainter.paint(margin, y, Clock.width - margin * 2,
				height, g);
		int ix = y;
		ix += (height - lines.length * Font.metricsFont.getHeight()) / 2 - 2;
		if (hasIcon) {
			ix += 8;
			Clock.drawIcon(Clock.iconX, ix - 12, g);
		}
		for (int i = 0; i < lines.length; i++) {
			Font.textFont.drawString(g, lines[i], Clock.iconX, ix, 2);
			ix += Font.metricsFont.getHeight();
		}

		super.paint(g);
	}

	@Override
	public void update() {
		super.update();
	}

	public void show() {
		setup(ChatState.defaultText, null, null, null);
		Clock.currentDialog = this;
	}

	public void setText(final String txt) {
		lines = Font.metricsFont.splitToLines(txt, Clock.width - margin * 2 - 20);
		height = 80;
		if (lines.length >= 5) {
			height = 20 + lines.length * Font.metricsFont.getHeight();

		}
	}

	public void setup(final String text, final Label ra, final Label rb,
			final Label rc) {
		lines = Font.metricsFont.splitToLines(text, Clock.width - margin * 2
				- 20);
		leftCommand = ra;
		centerCommand = rb;
		rightCommand = rc;
		height = 80;
		if (lines.length >= 5) {
			height = 20 + lines.length * Font.metricsFont.getHeight();

		}

		if (Clock.layoutLabels) {
			if (ra != null) {
				leftCommand.x = Clock.width / 2 - 68 - 5;
				leftCommand.y = Clock.height - 50;
			}
			if (rc != null) {
				rightCommand.x = Clock.width / 2 + 5;
				rightCommand.y = Clock.height - 50;
			}
			if (rb != null) {
				centerCommand.x = Clock.width / 2 - 35;
				centerCommand.y = Clock.height - 50;
			}
		}

		hasIcon = false;
	}

	public void activate() {
		Clock.currentDialog = this;
	}
}
