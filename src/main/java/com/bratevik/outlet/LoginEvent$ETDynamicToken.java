package com.bratevik.outlet;

public class LoginEvent$ETDynamicToken extends LoginEvent$LoginBaseEvent {
    public byte[] callBack;
    public LoginEvent$DynamicToken[] tokens;

    public LoginEvent$ETDynamicToken() {
        mEvtType = 26;
    }

    public void unmarshal(byte[] data) {
        super.unmarshall(data);
        //unsigned int _callBack;
        callBack = popBytes();
        //DynamicTokenList _tokenList;
        int countOftokens = popInt();
        // The array is sized from the popped count; a count of 0 gives an empty array, not null.
        tokens = new LoginEvent$DynamicToken[countOftokens];
        for (int i = 0; i < countOftokens; i++) {
            tokens[i] = new LoginEvent$DynamicToken();
            // Each token is popped in a fixed order: a type byte, then three byte strings.
            tokens[i].tokenType = popByte();
            tokens[i].verificationSelectionTitle = popBytes();
            tokens[i].verificationTitle = popBytes();
            tokens[i].tokenData = popBytes();
        }
    }
}
