// Stand-in for the photo editor SDK's AdobeImageIntent (not served): builds a plain ACTION_EDIT
// intent for the picture, naming the tools offered in the extra "tools"; whichever editor the
// device has takes it.
package com.adobe.creativesdk.aviary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.adobe.creativesdk.aviary.internal.filters.ToolsFactory;

public class AdobeImageIntent {

    public static class Builder {
        private Uri mData;
        private ToolsFactory.Tools[] mTools = new ToolsFactory.Tools[0];

        public Builder(Context context) {
        }

        public Builder setData(Uri data) {
            mData = data;
            return this;
        }

        public Builder withToolList(ToolsFactory.Tools[] tools) {
            mTools = tools;
            return this;
        }

        public Intent build() {
            Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.setDataAndType(mData, "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            String[] names = new String[mTools.length];
            for (int i = 0; i < mTools.length; i++) {
                names[i] = mTools[i].name();
            }
            intent.putExtra("tools", names);
            return intent;
        }
    }
}
