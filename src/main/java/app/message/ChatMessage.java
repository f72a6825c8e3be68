/*
 * Keeps a shared, capped list of chat entries and draws each one as one or two text rows.
 * insertMessage edits the static list: it replaces an entry with the same source id, or it appends
 * or prepends a new one. updateElapsed must run before paint so that the age label is current.
 * paint picks the layout from kind and the title font from fontStyle.
 */
package app.message;

import core.ActionCallback;
import core.Strings;
import gfx.Graphics;
import ui.EntryList;
import ui.Font;
import core.Clock;

public class ChatMessage implements ActionCallback {
   public int sourceId;
   public int kind;
   private int elapsed;
   public int slot;
   public String text;
   public String[] lines;
   public String[] details;
   public byte variant;
   public long timestamp;
   public int position;
   public byte fontStyle;
   public int total;
   /**
    * Shared by every instance and edited only through insertMessage, which holds it at 20 entries
    * or fewer.
    */
   public static EntryList messages = new EntryList("v Message");

   // Replaces an entry with the same source id in place (or at the front), dropping finished entries on the way.
   public static void insertMessage(ChatMessage message, int index, boolean toFront) {
      // The scan ends at the first entry whose source id matches, so finished entries after that
      // entry stay in the list.
      for(int i = 0; i < messages.size(); ++i) {
         ChatMessage existing = (ChatMessage)messages.elementAt(i);
         if (existing.sourceId == message.sourceId) {
            messages.removeElement(existing);
            if (!toFront) {
               messages.insertElementAt(message, i);
            } else {
               messages.insertElementAt(message, 0);
            }
            return;
         }

         // An entry counts as finished when its progress is full, for example position 5 of total
         // 5; a total of 0 marks an entry without progress.
         if (existing.total != 0 && existing.position == existing.total) {
            messages.removeElement(existing);
            // Stepping back keeps the index on the element that moved into the removed slot.
            --i;
         }
      }

      // Only -1 appends; any other index value puts the new entry at the front.
      if (index == -1) {
         messages.addElement(message);
      } else {
         messages.insertElementAt(message, 0);
      }

      // Removes the tail entry once the list passes 20.
      if (messages.size() > 20) {
         messages.removeElementAt(messages.size() - 1);
      }

   }

   @Override
   public void onAction(int id, Object data) {
   }

   /**
    * The timestamp is in epoch seconds; for example, now 1000 and timestamp 940 give 60. A
    * timestamp of 0 leaves elapsed unchanged.
    */
   public void updateElapsed() {
      if (this.timestamp != 0L) {
         this.elapsed = (int)(System.currentTimeMillis() / 1000L - this.timestamp);
      }

   }

   /**
    * Kind 0 needs a non-empty lines array. Kinds other than 0, 1 and 2 draw nothing.
    */
   public void paint(Graphics g, int x, int y) {
      Font titleFont;
      if (this.fontStyle == 0) {
         titleFont = Font.primary;
      } else if (this.fontStyle == 1) {
         titleFont = Font.secondary;
      } else if (this.fontStyle == 2) {
         titleFont = Font.tertiary;
      } else {
         titleFont = Font.regular;
      }

      if (this.kind == 0) {
         titleFont.drawString(g, this.text, x + 3, y + 1, 0);
         Font lineFont;
         // The two branches differ only in the font used for the first-line preview.
         if (this.variant == 0) {
            lineFont = Font.detail;
            StringBuilder builder = (new StringBuilder()).append(this.lines[0]);
            String ellipsis;
            // Adds an ellipsis when more lines exist than the one shown.
            if (this.lines.length > 1) {
               ellipsis = "...";
            } else {
               ellipsis = "";
            }

            String preview = builder.append(ellipsis).toString();
            lineFont.drawString(g, preview, x + 3, y + 11, 0);
         } else {
            lineFont = Font.detailAlt;
            StringBuilder builder = (new StringBuilder()).append(this.lines[0]);
            String ellipsis;
            if (this.lines.length > 1) {
               ellipsis = "...";
            } else {
               ellipsis = "";
            }

            String preview = builder.append(ellipsis).toString();
            lineFont.drawString(g, preview, x + 3, y + 11, 0);
         }

         // Age label, right-aligned against the screen width.
         String age = core.Format.formatDuration(this.elapsed) + " " + Strings.elapsedSuffix;
         Font.detail.drawString(g, age, Clock.current.width + x - 3, y + 1, 1);
      }

      if (this.kind == 1) {
         // Shows progress after the title, such as "(3/10)".
         titleFont.drawString(g, this.text + " (" + this.position + "/" + this.total + ")", x + 3, y + 1, 0);
         String age = Strings.elapsedPrefix + " " + core.Format.formatDuration(this.elapsed) + " " + Strings.elapsedSuffix;
         Font.caption.drawString(g, age, x + 3, y + 11, 0);
      }

      if (this.kind == 2) {
         titleFont.drawString(g, this.text, x + 3, y + 1, 0);
         Font.caption.drawString(g, Strings.statusLine, x + 3, y + 11, 0);
      }

   }
}
