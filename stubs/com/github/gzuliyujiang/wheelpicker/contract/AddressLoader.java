// Stand-in for AndroidPicker's address picker (com.github.gzuliyujiang:wheelpicker, not served here):
// loads the address text and hands it through the parser to the receiver.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface AddressLoader {
    void loadJson(AddressReceiver receiver, AddressParser parser);
}
