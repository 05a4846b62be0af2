// Stand-in for the Bukkit API: only the members that this project calls.
package org.bukkit;

/** Chat formatting codes; each prints as the section sign followed by its code character. */
public enum ChatColor {
    GRAY('7'), GREEN('a'), WHITE('f'), RED('c'), ITALIC('o');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
