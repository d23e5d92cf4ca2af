// Stand-in for the nosequel tab library (io.github.nosequel.tab.shared.entry.TabElement): only what TacoHub and
// the console host call; one player's tab list (header, footer, texts by column and row).
package io.github.nosequel.tab.shared.entry;

import java.util.Map;
import java.util.TreeMap;

public class TabElement {

    private String header = "";
    private String footer = "";
    /** Texts keyed by column, then row, both in ascending order. */
    private final Map<Integer, Map<Integer, String>> entries = new TreeMap<>();

    public void setHeader(String header) {
        this.header = header;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    /** Sets the text at this column and row, replacing what was there. */
    public void add(int column, int row, String text) {
        entries.computeIfAbsent(column, c -> new TreeMap<>()).put(row, text);
    }

    public String getHeader() {
        return header;
    }

    public String getFooter() {
        return footer;
    }

    public Map<Integer, Map<Integer, String>> getEntries() {
        return entries;
    }
}
