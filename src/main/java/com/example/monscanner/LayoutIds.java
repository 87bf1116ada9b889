package com.example.monscanner;

/**
 * Constant ids of layout resources, named after the layout files. Their values are pinned in
 * res/values/public.xml, so they match the packaged resources.
 */
public final class LayoutIds {
    /**
     * Must stay equal to the value pinned for this layout in res/values/public.xml.
     */
    public static final int fragment_edition = 2131427360;
}
