package com.renvifen.voicechanger.net.model
