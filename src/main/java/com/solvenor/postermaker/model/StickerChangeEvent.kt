package com.solvenor.postermaker.model

/** Posted on RxBus when the editor's sticker list changed. */
class StickerChangeEvent(val isChanged: Boolean)
