package com.gx.verify.app;

import com.gx.core.model.VerifyBean;

import java.util.UUID;

/**
 * Stand-in for the remote slider captcha ("no captcha") service, which is not rebuilt here. The
 * real service checks the slide and hands out a session id, signature and token that the backend
 * verifies on login, register and password reset; this stand-in answers every completed slide
 * with a fresh random session for the given scene.
 */
public final class SlideCaptcha {

    private SlideCaptcha() {
    }

    public static VerifyBean verify(String scene) {
        VerifyBean bean = new VerifyBean();
        bean.setNc_sessionId(UUID.randomUUID().toString());
        bean.setNc_sig(UUID.randomUUID().toString().replace("-", ""));
        bean.setNc_token(UUID.randomUUID().toString().replace("-", ""));
        bean.setNc_scene(scene);
        return bean;
    }
}
