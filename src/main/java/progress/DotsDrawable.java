package progress;

public class DotsDrawable extends AbstractDotsDrawable {
    public float[] scales;
}
