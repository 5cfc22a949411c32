// Stand-in for the OpenRUM agent's BitmapFactory hooks (not served): decodes pass straight through.
package com.openrum.sdk.agent.engine.external;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import java.io.FileDescriptor;
import java.io.InputStream;

public final class BitmapFactoryInstrumentation {
  private BitmapFactoryInstrumentation() {}

  public static Bitmap decodeFile(String pathName, BitmapFactory.Options opts) {
    return BitmapFactory.decodeFile(pathName, opts);
  }

  public static Bitmap decodeFileDescriptor(FileDescriptor fd, Rect outPadding, BitmapFactory.Options opts) {
    return BitmapFactory.decodeFileDescriptor(fd, outPadding, opts);
  }

  public static Bitmap decodeStream(InputStream is) {
    return BitmapFactory.decodeStream(is);
  }
}
