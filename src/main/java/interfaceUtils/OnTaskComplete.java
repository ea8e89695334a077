package interfaceUtils;

import model.Sing;

public interface OnTaskComplete {
    void onSuccess(Sing sing);

    void onError();
}
