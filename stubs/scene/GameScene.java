// Stand-in for the game client's canvas under the name the panel code gives it (GameScene): the
// same canvas as core.Clock.
package scene;

import core.Clock;

public class GameScene extends Clock {
}
