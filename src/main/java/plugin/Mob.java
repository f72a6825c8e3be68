/*
 * Static accessors over Monster fields, plus a freeze toggle. freeze snapshots each template's
 * move and attack speed and range into a private array. It then alternates between zeroing those
 * four fields on the live templates and restoring them from the snapshot, showing the new state in
 * an OK dialog.
 */
package plugin;

import model.MobTemplate;

import game.Monster;

public class Mob {

    // copy of the original template values, used to undo freezing
    private static MobTemplate[] mobTemplates;
    /**
     * Starts false, so the first freeze call zeroes the templates and the second restores them.
     */
    private static boolean frozen = false;

    public static MobTemplate[] mobTemplates() {
        return Monster.mobTemplates;
    }

    public static int status(Monster mob) {
        return mob.status;
    }

    public static int x(Monster mob) {
        return mob.x;
    }

    public static int y(Monster mob) {
        return mob.y;
    }

    public static int hp(Monster mob) {
        return mob.hp;
    }

    public static byte levelBoss(Monster mob) {
        return mob.levelBoss;
    }

    public static void freeze() {
        MobTemplate[] mobTemplates = mobTemplates();
        // A snapshot is built on the first call, and rebuilt only when the template count changes;
        // otherwise the earlier snapshot is reused. Null source entries still get a default
        // MobTemplate, so every snapshot slot is non-null.
        if (Mob.mobTemplates == null) {
            Mob.mobTemplates = new MobTemplate[mobTemplates.length];
            for (int i = 0; i < mobTemplates.length; i++) {
                Mob.mobTemplates[i] = new MobTemplate();
                MobTemplate src = mobTemplates[i];
                MobTemplate dst = Mob.mobTemplates[i];
                if (src != null) {
                    dst.moveSpeed = src.moveSpeed;
                    dst.moveRange = src.moveRange;
                    dst.attackSpeed = src.attackSpeed;
                    dst.attackRange = src.attackRange;
                }
            }
        } else {
            if (Mob.mobTemplates.length != mobTemplates.length) {
                Mob.mobTemplates = new MobTemplate[mobTemplates.length];
                for (int i = 0; i < mobTemplates.length; i++) {
                    Mob.mobTemplates[i] = new MobTemplate();
                    MobTemplate src = mobTemplates[i];
                    MobTemplate dst = Mob.mobTemplates[i];
                    if (src != null) {
                        dst.moveSpeed = src.moveSpeed;
                        dst.moveRange = src.moveRange;
                        dst.attackSpeed = src.attackSpeed;
                        dst.attackRange = src.attackRange;
                    }
                }
            }
        }
        // The flag flips before the dialog and the loop, so both act on the new state.
        Mob.frozen = !Mob.frozen;
        GameCanvas.startOKDlg((new StringBuilder()).append(Mob.frozen ? "Đã bật" : "Đã tắt").append(" đóng băng quái").toString());
        // The loop runs over the snapshot length, which matches the live array after the length
        // check above. Null live entries are skipped.
        for (int i = 0; i < Mob.mobTemplates.length; i++) {
            MobTemplate src = mobTemplates[i];
            MobTemplate dst = Mob.mobTemplates[i];
            if (src != null && dst != null) {
                if (Mob.frozen) {
                    src.moveSpeed = 0;
                    src.moveRange = 0;
                    src.attackSpeed = 0;
                    src.attackRange = 0;
                } else {
                    src.moveSpeed = dst.moveSpeed;
                    src.moveRange = dst.moveRange;
                    src.attackSpeed = dst.attackSpeed;
                    src.attackRange = dst.attackRange;
                }
            }
        }
    }

}
