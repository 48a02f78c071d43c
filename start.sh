#!/bin/bash
# Starts the app under Robolectric, its host here, with the stand-in server of stubs/ running.
cd "$(dirname "$0")"
java stubs/StubServer.java & trap 'kill $!' EXIT
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
