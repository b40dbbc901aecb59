import com.tornevo.surenameru.free.TextDecoder;

// Reads an encoded message from standard input and prints its decoded text.
public class Decode {

	public static void main(String[] args) throws Exception {
		System.out.println(new TextDecoder().decode(System.in.readAllBytes()));
	}

}
