package com.renvifen.voicechanger.net.model

/**
 * Declares no members, so every instance carries no state.
 */
class ChangeHistoryResponseDataUpTime_ExternalSynthetic0
