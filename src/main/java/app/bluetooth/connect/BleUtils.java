/*
 * Byte helpers: toHexString formats bytes for the logs and buildCommand makes the 20-byte commands
 * GattClient matches replies against.
 */
package app.bluetooth.connect;

public class BleUtils {
    /**
     * Two lowercase hex digits plus a comma per byte, so {0x0A, 0xFF} gives "0a,ff,"; null or
     * empty input gives null.
     */
    public static String toHexString(byte[] data)
    {
        StringBuilder b = new StringBuilder();
        if(data!=null)
        {
            if(data.length>0)
            {
                for(int i = 0;i<data.length;i++)
                {
                    String hex = Integer.toHexString(data[i] & 0xFF);
                    if (hex.length() < 2) {
                        b.append(0);
                    }
                    b.append(hex).append(",");
                }
                return b.toString();
            }
        }
        return null;
    }

    // 构造带校验和的 20 字节指令
        public static byte[] buildCommand(boolean isStartAllData)
        {
            byte[] ch = new byte[20];
            if(isStartAllData)
            {
                ch[0] = 0x52;
            }
            else
            {
                ch[0] = 0x53;
            }
            ch[19] = 0;

            // Byte 19 is the byte-wrapped sum of bytes 0 to 18; only byte 0 is set, so it equals
            // byte 0.
            for(int i = 0;i<19;i++) {
                ch[19] += ch[i];
            }
            ch[19]&=0xff;
            return ch;
        }
}
