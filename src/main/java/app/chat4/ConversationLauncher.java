/*
 * Declares a three-flag launch call plus a helper that derives those flags from a bit mask.
 */
package app.chat4;

public interface ConversationLauncher {

    public static abstract class ConversationLauncherDefaults {
        public static void launchWithDefaults(ConversationLauncher conversationLauncher, String clientId, String language, String ticketId, boolean flag, int mask) {
            // Bit 8 forces flag true, bit 16 sets secondFlag, and bit 32 clears thirdFlag, which
            // is otherwise true. For example, mask 40 gives flag true, secondFlag false and
            // thirdFlag false.
            if ((mask & 8) != 0) {
                flag = true;
            }
            conversationLauncher.launch(clientId, language, ticketId, flag, (mask & 16) != 0, (mask & 32) == 0);
        }
    }

    void launch(String clientId, String language, String ticketId, boolean flag, boolean secondFlag, boolean thirdFlag);
}
