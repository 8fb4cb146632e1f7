/*
 * Fills three public static strings once, when the class is initialized. The static block works
 * through three source strings in turn and XORs each character with a key chosen by its position
 * modulo five. Each result is interned and stored, and the type variable tracks which field is
 * filled next.
 */
package ir.alvilin;

public class Constants {

    /**
     * Assigned in the order first, second, third by the static block and null until that block
     * sets them.
     */
    public static String decodedFirst;
    public static String decodedSecond;
    public static String decodedThird;

    // Decodes the string constants with a rotating five-value XOR key
    static {
        String str = "";
        // type picks the target field: -1 fills decodedFirst, 0 fills decodedSecond, and 1 fills
        // decodedThird and then leaves the outer loop.
        int type = -1;
        outer:
        while (true) {
            char[] charArray = str.toCharArray();
            int length = charArray.length;
            int index;
            int state;
            // A string longer than one character starts in state 1, which checks for the end
            // before the first transform; otherwise state 0 transforms index 0 straight away.
            if (length <= 1) {
                index = 0;
                state = 0;
            } else {
                index = 0;
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    int position = index;
                    char[] chars = charArray;
                    while (true) {
                        char c = chars[index];
                        int key;
                        // The key cycles through five values by position; for example, position 7
                        // gives 7 % 5 = 2 and key 37, while position 10 wraps back to key 11.
                        switch (position % 5) {
                            case 0:
                                key = 11;
                                break;
                            case 1:
                                key = 83;
                                break;
                            case 2:
                                key = 37;
                                break;
                            case 3:
                                key = 80;
                                break;
                            default:
                                key = 111;
                                break;
                        }
                        // XOR undoes itself, so applying the same key to the same position again
                        // would restore the character.
                        chars[index] = (char) (key ^ c);
                        index = position + 1;
                        if (length != 0) {
                            break;
                        }
                        chars = charArray;
                        position = index;
                        index = length;
                    }
                    state = 1;
                    continue;
                }
                // Once index reaches the length, every character has been transformed, so the
                // array is turned into a string and stored in the field that type selects.
                if (length <= index) {
                    String decodedString = new String(charArray).intern();
                    switch (type) {
                        case 0:
                            decodedSecond = decodedString;
                            str = "";
                            type = 1;
                            continue outer;
                        case 1:
                            decodedThird = decodedString;
                            break outer;
                        default:
                            decodedFirst = decodedString;
                            str = "";
                            type = 0;
                            continue outer;
                    }
                }
                state = 0;
            }
        }
    }
}
