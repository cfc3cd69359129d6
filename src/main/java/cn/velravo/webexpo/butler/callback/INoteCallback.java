/*
 * Receives note results: a page of notes with its Pagination on fetch, and a success flag plus
 * message after posting a note.
 */
package cn.velravo.webexpo.butler.callback;

import cn.velravo.webexpo.butler.model.Note;

import java.util.ArrayList;

import network.user.model.Pagination;

/**
 * 接口回调
 */
public interface INoteCallback {

    void onGetNoteList(boolean isOK, ArrayList<Note> notes, Pagination p, String message);

    void onPostNote(boolean isOK, String message);
}
