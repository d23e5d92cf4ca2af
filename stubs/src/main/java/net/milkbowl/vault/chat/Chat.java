// Stand-in for Vault's chat service (net.milkbowl.vault.chat.Chat): only what TacoHub calls; prefixes come
// from the rank table (stubs.extras.Ranks). stubs.extras.Extras registers one in the services manager.
package net.milkbowl.vault.chat;

import org.bukkit.entity.Player;

import stubs.extras.Ranks;

public class Chat {

    /** The player's prefix as the rank table holds it (& codes untranslated). */
    public String getPlayerPrefix(Player player) {
        return Ranks.of(player).prefix;
    }
}
