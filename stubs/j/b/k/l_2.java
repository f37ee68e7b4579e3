package j.b.k;

// Stand-in: obfuscated AndroidX name (androidx.appcompat.app.AppCompatActivity).
public class l_2 extends androidx.appcompat.app.AppCompatActivity {}
