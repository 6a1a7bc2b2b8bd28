/*
 * Command-line check that decrypts two fixed ciphertexts with StringCipher under the same key and
 * prints each plaintext under an upstream or downstream heading. Any decryption failure propagates
 * out of main as an exception.
 */
package com.ixdarix.knowchat;

import com.ixdarix.knowchat.utils.StringCipher;

public class CryptoTestMain {
    public static void main(String[] args) throws Exception {
        // The literal is joined from pieces that end in \n, so those newline characters are part
        // of the input to decrypt.
        String upstream = StringCipher.decrypt(
                "qNuM0qPR4FgaMOps3CqOAhsDV1cmpiNOykc5TmbNRIG2104fH74IEfY0tR+W+BT+bXgRaCwdNQ2c\n" +
                     "4Yx9Cev9yP0s000F/ZpYtGpfguxxwGkA0vockZkzkc14/j0C3mV0kOkSc5Pcxl1cRWhoXcCBGhKF\n" +
                     "dRTTliu11Myz6IUKl44c6tFwH7+UVT1BasNYdOEPSWYhgEBMlQLFUtbNcQ5d6w==", "YOUR_CIPHER_KEY");

        String downstream = StringCipher.decrypt(
                "5SzA92V9iM+to7db5T1JQbf9OHaLGlmGlF7m1BPGiT7cMosy4qvhYbbmNhSQ6gjxuLKbGBVinHdhxF4fenmHqSmbbGQO6HtlYqYxlNf+G+f5jd8SFsCS5LIy0m4s9en2PZ+uKOfeFFVw4s7z5mAeK6Z5bk/UALNyIx8mRrkwnrh30/0tar3WI9kZcmfjZDPTA/NDq41fSQSuuv2EdtKlbNSIHU1DXLKU5ccmn0Smiv7i0hiH3LWLenDrFeQziB//xrNOIZvfCAmt5Apvhqz4nLiymxgVYpx3YcReH3p5h6kpm2xkDuh7ZWKmMZTX/hvnlyrDRbdMAQdEAcJJ++JTIg==", "YOUR_CIPHER_KEY");

        System.out.println("上行---------->");
        System.out.println(upstream);
        System.out.println("下行<----------");
        System.out.println(downstream);
    }
}
