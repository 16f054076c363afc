package listener;

/** Listens to the editor's stickers. */
public interface StickerListener {
}
