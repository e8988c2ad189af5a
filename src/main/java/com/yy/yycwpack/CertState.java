package com.yy.yycwpack;

/**
 * Result of checking a course licence certificate (YYHQCert.decrypt).
 */
public enum CertState {
    eCertOK,
    eWrongCertVer,
    eWrongMid,
    eFailParseJson
}
