package com.example.monscanner;

/**
 * Constant ids of string resources, named after the strings. Their values are pinned in
 * res/values/public.xml, so they match the packaged resources.
 */
public final class StringIds {
    /**
     * Each value must stay equal to its entry pinned in res/values/public.xml.
     */
    public static final int application = 2131623963;
    public static final int rotation = 2131624036;
    public static final int validation = 2131624051;
}
