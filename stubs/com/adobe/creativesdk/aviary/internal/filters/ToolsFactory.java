// Stand-in for the photo editor SDK's ToolsFactory (not served): the editing tools an edit may
// offer.
package com.adobe.creativesdk.aviary.internal.filters;

public class ToolsFactory {

    public enum Tools {
        CROP,
        ORIENTATION
    }
}
