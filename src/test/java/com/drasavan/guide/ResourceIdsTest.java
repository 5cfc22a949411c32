package com.drasavan.guide;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Ids that the first commit gives as numbers resolve to their resources at run time. */
@RunWith(AndroidJUnit4.class)
public class ResourceIdsTest {

  @Test
  public void firstCommitIdsResolveToTheirResources() {
    Resources res = ApplicationProvider.getApplicationContext().getResources();
    assertEquals(2131886564, R.string.app_name);                 // com/drasavan/guide/R.java
    assertEquals("app_name", res.getResourceEntryName(2131886564));
    assertEquals("导游端", res.getString(2131886564));
    assertEquals("raw/msg", res.getResourceTypeName(2131820547) + "/" + res.getResourceEntryName(2131820547)); // core/utils/PushDispatcher.java
  }
}
