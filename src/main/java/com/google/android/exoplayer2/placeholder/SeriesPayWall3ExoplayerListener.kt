package com.google.android.exoplayer2.placeholder
