package fenmeren;

// classe pour le multi language
public class Class_Language {
}
