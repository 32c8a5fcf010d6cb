/*
 * Rewrites HTML rich text so spans coloured with rgb() become font tags. replaceSpanToFont first
 * strips every span with a class attribute through replaceAllSpanClass. It then finds in its input
 * the first span whose opening tag holds "rgb(", replaces it with a font tag carrying the colour
 * as #rrggbb, and calls itself on the result until nothing more converts. An exception in either
 * method leaves the text as it stood before the failing step.
 */
package com.brinofen.doloton.utils;

public class RichTextUtils {

    /**
     * Each pass cuts from "<span class" to the first "</span>" after it, and String.replace drops
     * every identical copy; example: "a<span class=x>b</span>c" becomes "ac".
     */
    private static String replaceAllSpanClass(String content) {
        try {
            if (content.contains("<span class")) {
                String sub = content.substring(content.indexOf("<span class"));
                content = content.replace(sub.substring(sub.indexOf("<span class"), sub.indexOf("</span>") + 7), "");
                content = replaceAllSpanClass(content);
            }
        } catch (Exception e) {
        }

        return content;
    }

    public static String replaceSpanToFont(String content) {

        String result = replaceAllSpanClass(content);
        try {
            if (content.contains("<span") && content.contains("</span>") && content.contains("color")) {
                // Spans whose opening tag carries no rgb colour are passed over.
                int start = content.indexOf("<span");
                // Each opening tag is read only up to its first ">"; if no tag holds "rgb(", start
                // ends at -1, the substring below throws, and the class-stripped text is returned.
                while (start >= 0 && !content.substring(start, content.indexOf(">", start)).contains("rgb(")) {
                    start = content.indexOf("<span", start + 1);
                }
                String spanStr = content.substring(start, content.indexOf("</span>", start) + 7);
                // The inner text runs from the span's first ">" to its last "<".
                String innerText = spanStr.substring(spanStr.indexOf(">") + 1, spanStr.lastIndexOf("<"));
                if (spanStr.contains("color")) {
                    // Takes the text from "color" up to the first ";" after it in the span.
                    String colorStr = spanStr.substring(spanStr.indexOf("color"), spanStr.indexOf(";", spanStr.indexOf("color")));
                    if (colorStr.contains("(") && colorStr.contains(")") && colorStr.contains(",")) {
                        // Example: "color: rgb(255, 0, 16)" gives "255, 0, 16", which loses its
                        // spaces and splits into 255, 0, 16, turned into ff, 00 after padding, and
                        // 10, so "#ff0010".
                        colorStr = colorStr.substring(colorStr.indexOf("(") + 1, colorStr.indexOf(")"));
                        String[] array = colorStr.replaceAll(" ", "").split(",");
                        if (array.length == 3) {
                            int r = Integer.parseInt(array[0]);
                            int g = Integer.parseInt(array[1]);
                            int b = Integer.parseInt(array[2]);
                            String hr = Integer.toHexString(r);
                            String hg = Integer.toHexString(g);
                            String hb = Integer.toHexString(b);
                            hr = hr.length() == 1 ? "0" + hr : hr;
                            hg = hg.length() == 1 ? "0" + hg : hg;
                            hb = hb.length() == 1 ? "0" + hb : hb;
                            String replace = "#" + hr + hg + hb;
                            result = content.replace(spanStr, "<font color=\"" + replace + "\">" + innerText + "</font>");
                            // Recursing handles the next coloured span; String.replace above
                            // already swapped every identical copy of this one.
                            result = replaceSpanToFont(result);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return result;
    }
}
