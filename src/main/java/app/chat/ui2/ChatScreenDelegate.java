package app.chat.ui2;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kotlinx.coroutines.Job;

import app.chat.model4.UploadFileData;

/**
 * Exposes a chat screen's state, coroutine job and items, and accepts file uploads.
 */
public interface ChatScreenDelegate {
    MutableLiveData getStateLiveData();

    void dispatch(UploadFileData uploadFileData);

    Job getScopeJob();

    List getItems();
}
