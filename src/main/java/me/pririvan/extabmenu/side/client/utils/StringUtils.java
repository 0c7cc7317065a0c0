package me.pririvan.extabmenu.side.client.utils;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {

    /**
     * Wraps the words of the text into lines of at most maxLength characters. A word longer than
     * that is cut into pieces of maxLength; an empty text gives no lines.
     */
    public static List<String> splitIntoLines(String text, int maxLength) {
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.trim().split("\\s+")) {
            for (int start = 0; start < word.length(); start += maxLength) {
                String part = word.substring(start, Math.min(word.length(), start + maxLength));
                if (!line.isEmpty() && line.length() + 1 + part.length() > maxLength) {
                    lines.add(line.toString());
                    line.setLength(0);
                }
                line.append(line.isEmpty() ? "" : " ").append(part);
            }
        }
        if (!line.isEmpty()) {
            lines.add(line.toString());
        }
        return lines;
    }
}
