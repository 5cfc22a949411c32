/*
 * Draws the static content of a navigation drawer: a small gray caption above a vertical stack of
 * icon-and-label rows. Every row has the same structure and differs only in its label and top
 * padding. Three rows sit directly under the caption, and a weighted spacer separates them from
 * two more rows placed at the end of the column.
 */
package com.drasavan.guide.ui.main

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Takes no parameters, so every label, color and size is fixed inside the body.
 */
@Composable
fun MainDrawerContent() {
    // The 16dp padding insets every row from all four edges of the drawer, including the bottom
    // pair.
    Column(
        modifier = Modifier.padding(16.dp),
    ) {

        // The caption is lighter and smaller (12sp, weight 400) than the 16sp row labels, so it
        // reads as a section heading.
        Text(
            text = "导航",
            style = TextStyle(
                color = Color(0xFFA0AEC0),
                fontSize = 12.sp,
                fontWeight = FontWeight(400)
            ),
        )

        // The 36dp top gap separates the first row from the caption, while later rows use 16dp
        // between them.
        Row(
            modifier = Modifier.padding(top = 36.dp)
        ) {
            // The null contentDescription marks the icon as decorative, so accessibility services
            // announce only the row's text.
            Icon(Icons.Filled.Menu, contentDescription = null, tint = Color.Black)
            // The 8dp start padding keeps the label clear of the icon, and every row repeats this
            // spacing.
            Text(
                text = "经营数据",
                modifier = Modifier.padding(start = 8.dp),
                fontSize = 16.sp,
            )
        }

        Row(
            modifier = Modifier.padding(top = 16.dp)
        ) {
            Icon(Icons.Filled.Menu, contentDescription = null, tint = Color.Black)
            Text(
                text = "我的日历",
                modifier = Modifier.padding(start = 8.dp),
                fontSize = 16.sp,
            )
        }

        Row(
            modifier = Modifier.padding(top = 16.dp)
        ) {
            Icon(Icons.Filled.Menu, contentDescription = null, tint = Color.Black)
            Text(
                text = "我的个人主页",
                modifier = Modifier.padding(start = 8.dp),
                fontSize = 16.sp,
            )
        }

        // Pushes the settings and help rows to the bottom of the drawer
        Spacer(Modifier.weight(1f))

        // This row has no top padding because the spacer above already sets its distance from the
        // upper group.
        Row(
            modifier = Modifier
        ) {
            Icon(Icons.Filled.Menu, contentDescription = null, tint = Color.Black)
            Text(
                text = "设置",
                modifier = Modifier.padding(start = 8.dp),
                fontSize = 16.sp,
            )
        }

        // Keeps the same 16dp gap used between the upper rows.
        Row(
            modifier = Modifier
                .padding(top = 16.dp)
        ) {
            Icon(Icons.Filled.Menu, contentDescription = null, tint = Color.Black)
            Text(
                text = "帮助中心",
                modifier = Modifier.padding(start = 8.dp),
                fontSize = 16.sp,
            )
        }

    }
}
