package com.cydanix.singlewikia.push;

import com.cydanix.api.model.push.Installation;

public interface InstallationStorage {

    /**
     * The stored installation; one without a token when nothing is stored.
     */
    Installation getInstallation();

    /**
     * Replaces whatever installation was stored before.
     */
    void save(Installation installation);
}
