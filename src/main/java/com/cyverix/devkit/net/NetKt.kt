package com.cyverix.devkit.net
