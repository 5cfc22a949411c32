/*
 * Holds two reusable composable lambdas for the schedule screen. One draws the title-bar back icon
 * from a drawable, with no content description. The other draws centered title text at 19 sp and
 * weight 600.
 */
package com.garravex.im.ui.schedule

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garravex.im.R

internal object ComposableSingletonsScheduleActivity {

	@JvmField
	internal var lambda1223801721: @Composable () -> Unit = @Composable {
		Image(
			painter = painterResource(R.drawable.h_default_titlebar_back),
			contentDescription = null,
		)
	}

	@JvmField
	internal var lambda1643112473: @Composable () -> Unit = @Composable {
		Text(
			text = "",
			modifier = Modifier
				.padding(
					start = 0.dp,
					top = 0.dp,
					end = 48.dp,
					bottom = 0.dp,
				)
				.fillMaxWidth(),
			fontSize = 19.sp,
			fontWeight = FontWeight.W600,
			textAlign = TextAlign.Center,
		)
	}

}
