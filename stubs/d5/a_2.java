// Stand-in for the shortened name of Kotlin's Ref.ObjectRef: a holder whose field e is Ref.ObjectRef's element.
package d5;

public final class a_2<T> {
    public T e;
}
