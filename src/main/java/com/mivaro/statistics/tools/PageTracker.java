package com.mivaro.statistics.tools;

import java.util.LinkedList;

/**
 * Remembers the last pages (activities) shown, so a crash report can tell how the user got there.
 */
final class PageTracker {
    private static final int MAX_PAGES = 10;

    private static final LinkedList<String> sPages = new LinkedList<String>();

    private PageTracker() {
    }

    static void onPageStart(String pageName) {
        synchronized (sPages) {
            sPages.addLast(pageName);
            if (sPages.size() > MAX_PAGES) {
                sPages.removeFirst();
            }
        }
    }

    /**
     * The pages from oldest to newest joined by "&gt;", e.g. "InitialActivity&gt;LoginActivity".
     */
    static String getPageTrace() {
        synchronized (sPages) {
            StringBuilder sb = new StringBuilder();
            for (String page : sPages) {
                if (sb.length() > 0) {
                    sb.append('>');
                }
                sb.append(page);
            }
            return sb.toString();
        }
    }
}
