/*
 * Builds the main screen's drawer: lambda-3 makes a white ModalDrawerSheet and passes lambda-1 as
 * its ColumnScope content, which draws MainDrawerContent inside the sheet.
 */
package com.drasavan.guide

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.drasavan.guide.ui.main.MainDrawerContent

object ComposableSingletonsMainActivityKt {
    //region Composable lambdas
    internal val `lambda-1`: @Composable ColumnScope.() -> Unit = { MainDrawerContent() }

    internal val `lambda-3`: @Composable () -> Unit =
        { ModalDrawerSheet(drawerContainerColor = Color.White, content = `lambda-1`) }
    //endregion
}
