package me.rendavia.tacohub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The tab list that the host shows for one player: "header" and "footer" (lines joined by '|'), and "C,R" entries, as the host prints them. */
final class Tab {

    private Tab() {
    }

    static Map<String, String> of(Hub hub, String name) {
        Map<String, String> tab = new LinkedHashMap<>();
        List<String> header = new ArrayList<>();
        String key = null;
        for (String line : hub.run("show " + name)) {
            if (line.startsWith("tab header: ")) {
                key = "header";
                header.add(line.substring(12));
            } else if (line.startsWith("tab footer: ")) {
                key = null;
                tab.put("header", String.join("|", header));
                tab.put("footer", line.substring(12));
            } else if (line.startsWith("tab ")) {
                int colon = line.indexOf(": ");
                tab.put(line.substring(4, colon), line.substring(colon + 2));
            } else if ("header".equals(key)) {
                header.add(line);
            }
        }
        return tab;
    }
}
